package theme_engine.model;

/**
 * The synthetic root the parser starts from; the top-level model becomes its only child.
 */
public class RootModel extends ModelNode {
}
