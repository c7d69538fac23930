/*
 * Builds an EPackage at run time by reflecting over the interfaces passed in. A first pass creates
 * an EClass or EEnum per type and records it in a map shared by all packages. A second pass adds
 * super types and one feature per getter, so a package using another package's types needs that
 * package built first. The finished package is put into the global registry under its namespace
 * URI.
 */
package com.obdanix.autopilot.ui.models;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * An EPackage built in code from its model interfaces: every interface becomes an EClass (its model
 * super-interfaces its super types), every no-argument get/is method declared in it a feature named
 * after the method ("getConfig_bind" gives "config_bind"). Model types give containment references
 * unless listed as plain references; Java enums implementing Enumerator give EEnums.
 */
public class ModelPackage extends EPackageImpl {

	/**
	 * Shared across packages and never cleared, so a type from one package resolves in another.
	 */
	private static final Map<Class<?>, EClassifier> CLASSIFIERS = new HashMap<Class<?>, EClassifier>();

	protected ModelPackage(String name, String nsURI, ModelFactory factory, String references, Class<?>... types) {
		setName(name);
		setNsPrefix(name);
		setNsURI(nsURI);
		setEFactoryInstance(factory);
		for (Class<?> t : types) {
			EClassifier c = t.isEnum() ? EcoreFactory.eINSTANCE.createEEnum() : EcoreFactory.eINSTANCE.createEClass();
			c.setName(t.getSimpleName());
			c.setInstanceClass(t);
			getEClassifiers().add(c);
			CLASSIFIERS.put(t, c);
			if (t.isEnum()) {
				for (Object o : t.getEnumConstants()) {
					Enumerator e = (Enumerator) o;
					EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
					l.setName(e.getName());
					l.setLiteral(e.getLiteral());
					l.setValue(e.getValue());
					l.setInstance(e);
					((EEnum) c).getELiterals().add(l);
				}
			}
		}
		// Feature names, separated by spaces, that become plain references instead of
		// containments.
		List<String> refs = Arrays.asList(references.split(" "));
		for (Class<?> t : types) {
			if (t.isEnum()) continue;
			EClass c = (EClass) CLASSIFIERS.get(t);
			for (Class<?> s : t.getInterfaces()) {
				// Only interfaces already built as EClasses become super types; other interfaces
				// such as ModelObject are ignored.
				if (CLASSIFIERS.get(s) instanceof EClass) c.getESuperTypes().add((EClass) CLASSIFIERS.get(s));
			}
			Method[] ms = t.getDeclaredMethods();
			// getDeclaredMethods has no fixed order, so sorting by name gives a stable feature
			// order and with it a stable element order in saved files.
			Arrays.sort(ms, Comparator.comparing(Method::getName));
			for (Method m : ms) {
				String n = m.getName();
				int p = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
				// Only instance getters with no arguments and a name longer than the prefix make
				// features; setters take an argument and are skipped.
				if (p == 0 || n.length() == p || m.getParameterCount() > 0 || Modifier.isStatic(m.getModifiers())) continue;
				// Example: "isEnableIndexer" has p = 2 and gives "enableIndexer", while
				// "getCsimFlow" gives "csimFlow".
				n = Character.toLowerCase(n.charAt(p)) + n.substring(p + 1);
				boolean many = List.class.isAssignableFrom(m.getReturnType());
				Class<?> et = many ? (Class<?>) ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0]
						: m.getReturnType();
				EClassifier type = classifier(et);
				EStructuralFeature f;
				if (type instanceof EClass) {
					f = EcoreFactory.eINSTANCE.createEReference();
					((EReference) f).setContainment(!refs.contains(n));
				} else {
					f = EcoreFactory.eINSTANCE.createEAttribute();
					// an enum value once set is written even when it is the default
					f.setUnsettable(type instanceof EEnum);
				}
				f.setName(n);
				f.setEType(type);
				// In Ecore an upper bound of -1 means unbounded, so list getters give many-valued
				// features.
				f.setUpperBound(many ? -1 : 1);
				c.getEStructuralFeatures().add(f);
			}
		}
		// Registration happens before a subclass constructor finishes, so later changes such as a
		// cleared prefix apply to the registered object.
		EPackage.Registry.INSTANCE.put(nsURI, this);
	}

	private static EClassifier classifier(Class<?> t) {
		EcorePackage e = EcorePackage.eINSTANCE;
		return t == String.class ? e.getEString() : t == boolean.class ? e.getEBoolean() : t == int.class ? e.getEInt()
				: t == Date.class ? e.getEDate() : CLASSIFIERS.get(t);
	}

	/** The attribute's value when unset, e.g. "true". */
	protected void setDefault(String eClass, String attribute, String literal) {
		((EClass) getEClassifier(eClass)).getEStructuralFeature(attribute).setDefaultValueLiteral(literal);
	}

	/** Outside Eclipse, files with this extension are loaded and saved through a {@link ModelResourceFactory}. */
	protected void registerExtension(String extension) {
		// putIfAbsent keeps any factory already registered for the extension.
		if (!EMFPlugin.IS_ECLIPSE_RUNNING) {
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().putIfAbsent(extension, new ModelResourceFactory());
		}
	}

	/** The enum constant with this literal, or null. */
	public static <E extends Enumerator> E literal(E[] values, String literal) {
		// Linear scan; the first constant with a matching literal wins.
		for (E e : values) {
			if (e.getLiteral().equals(literal)) return e;
		}
		return null;
	}
}
