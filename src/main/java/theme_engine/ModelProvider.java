/*
 * Supplies the model tag names, file suffix and class-name prefix that parsing relies on.
 */
package theme_engine;

import java.util.Set;

public interface ModelProvider {
	Set<String> getModelKeySet();
	String getPathSuffix();
	String getEntityFullClassnamePrefix();
}
