/*
 * Groups four LayoutModel entries under LayoutSettingModel.appHelp.
 */
package jp.co.gartetor.lhememberapp.network.models;

public class AppHelpModel {
    public LayoutModel help;
    public LayoutModel faq;
    public LayoutModel terms;
    public LayoutModel policy;
}
