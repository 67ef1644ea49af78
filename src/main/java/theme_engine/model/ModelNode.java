package theme_engine.model;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.XmlTags;

/**
 * A node of the model tree built by ThemeXmlParser. Its name comes from the tag's "name"
 * attribute; functions of a Script inside it are registered under that name.
 */
public class ModelNode {
    private String name;
    private ModelNode parent;
    private final List<ModelNode> children = new ArrayList<ModelNode>();

    /**
     * Makes the node from the current start tag and adds it to its parent's children.
     */
    public static ModelNode create(XmlPullParser parser, ModelNode parent) {
        return new ModelNode().attach(parser, parent);
    }

    protected ModelNode attach(XmlPullParser parser, ModelNode parent) {
        name = parser.getAttributeValue(null, XmlTags.NAME);
        this.parent = parent;
        parent.children.add(this);
        return this;
    }

    public String getName() {
        return name;
    }

    public ModelNode getParent() {
        return parent;
    }

    public void setParent(ModelNode parent) {
        this.parent = parent;
    }

    public List<ModelNode> getChildren() {
        return children;
    }
}
