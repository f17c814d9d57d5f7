package d.b0.d;

import java.util.Collection;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;

/**
 * Stand-in for kotlin.jvm.internal.Reflection under its shortened name: {@code a(Class)} is
 * getOrCreateKotlinClass, {@code a(reference)} property1 / mutableProperty1 (the reference itself,
 * as without kotlin-reflect).
 */
public final class x {
    private x() {}

    public static d.g0.e_2 a(Class<?> jClass) {
        return new Owner(jClass);
    }

    public static <T extends d.g0.j<?>> T a(T reference) { return reference; }

    private static final class Owner implements d.g0.e_2, ClassBasedDeclarationContainer {
        private final Class<?> jClass;

        Owner(Class<?> jClass) { this.jClass = jClass; }

        @Override
        public Class<?> getJClass() { return jClass; }

        @Override
        public Collection<KCallable<?>> getMembers() { return Reflection.getOrCreateKotlinClass(jClass).getMembers(); }
    }
}
