/*
 * Resolves a dependency target on demand: it loads a named class through another class's loader,
 * reads a static InstanceContainer field from it and asks that container for a named instance.
 */
package com.wf.dependency;

public final class LazyInstanceResolver extends AbstractResolver {

	public final Class targetClass;
	public final String className;
	public final String instanceName;

	@Override
	public DependencyTarget resolveInstance() {
		try {
			ClassLoader classLoader = targetClass.getClassLoader();
			Class clazz = classLoader.loadClass(className);
			InstanceContainer container = (InstanceContainer) clazz.getField(ResolverText.decodeString("")).get(null);
			return container.getInstance(instanceName);
		} catch (Exception e) {
			throw new RuntimeException(new StringBuilder().insert(0, ResolverMessages.decodeString(""))
					.append(className).append(ResolverText.decodeString("")).toString(), e);
		}
	}

	public LazyInstanceResolver(Class targetClass, String className, String instanceName) {
		super(null);
		this.targetClass = targetClass;
		this.className = className;
		this.instanceName = instanceName;
	}
}
