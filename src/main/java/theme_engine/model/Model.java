package theme_engine.model;

import org.xmlpull.v1.XmlPullParser;

/**
 * The engine's plain model tag, XmlTags.Model.
 */
public class Model extends ModelNode {

    public static ModelNode create(XmlPullParser parser, ModelNode parent) {
        return new Model().attach(parser, parent);
    }
}
