package model;

/**
 * An empty builder, made new by ObjectFactory.create.
 */
public class Builder {
}
