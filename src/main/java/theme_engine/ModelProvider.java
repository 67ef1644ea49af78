package theme_engine;

import java.util.Set;

/**
 * Supplies the model tag names, file suffix and model class name prefix.
 */
public abstract interface ModelProvider {
	public abstract Set<String> getModelKeySet();
	public abstract String getPathSuffix();
	public abstract String getEntityFullClassnamePrefix();
}
