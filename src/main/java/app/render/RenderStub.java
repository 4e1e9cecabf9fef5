package app.render;

/**
 * An empty class with no members and no behavior.
 */
public class RenderStub {
}
