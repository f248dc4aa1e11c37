/*
 * Holds the home screen's part of the layout settings: eight linked pages and the topics.
 * HomeActivity keeps the parsed object statically and passes it to its menu listeners.
 */
package jp.co.gartetor.lhememberapp.network.models;

/**
 * The home screen's menu pages and topics. Each stays null when the response omits it.
 */
public class AppTopModel {
    public LayoutModel ticketLucky;
    public LayoutModel ticketLeisure;
    public LayoutModel ticketMovie;
    public LayoutModel ticketInsurance;
    public LayoutModel serviceVideo;
    public LayoutModel serviceMagazine;
    public LayoutModel coupon;
    public LayoutModel present;
    public TopicsModel topics;
}
