package d.g0;

import kotlin.reflect.KDeclarationContainer;

/** Stand-in for kotlin.reflect.KDeclarationContainer (a callable reference's owner) under its shortened name. */
public interface e_2 extends KDeclarationContainer {
}
