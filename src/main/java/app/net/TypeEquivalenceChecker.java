/*
 * Compares type structures structurally through a TypeContext, recursing between whole simple
 * types and their type arguments. The two static methods call each other: arguments are compared
 * as simple types or, failing that, as flexible types by both bounds. The class also implements
 * EscapeFormatter by writing a backslash followed by the escape character.
 */
package app.net;

import typemodel.FlexibleType;
import typemodel.KotlinType;
import typemodel.SimpleType;
import typemodel.TypeArgument;
import typemodel.TypeContext;

import format.EscapeFormatter;

public class TypeEquivalenceChecker implements EscapeFormatter {
    public static TypeEquivalenceChecker instance;
    public static TypeEquivalenceChecker secondInstance;

    public static final boolean isSameTypeStructure(TypeContext typeSystemContext, SimpleType areEqualTypeStructures, SimpleType other) {
        // Cheap checks come first: a different argument count, different nullability, an
        // abbreviation on only one side, or unequal constructors each reject at once, without
        // walking the arguments.
        if (typeSystemContext.argumentCount(areEqualTypeStructures) != typeSystemContext.argumentCount(other) || typeSystemContext.isMarkedNullable(areEqualTypeStructures) != typeSystemContext.isMarkedNullable(other) || (typeSystemContext.getAbbreviation(areEqualTypeStructures) == null) != (typeSystemContext.getAbbreviation(other) == null) || !typeSystemContext.areEqualTypeConstructors(typeSystemContext.typeConstructor(areEqualTypeStructures), typeSystemContext.typeConstructor(other))) {
            return false;
        }
        // Identical types short-circuit to true once the shape checks have passed.
        if (typeSystemContext.isIdentical(areEqualTypeStructures, other)) {
            return true;
        }
        // The argument count was already found equal above, so indexing the other type with the
        // same i stays in range.
        int argumentCount = typeSystemContext.argumentCount(areEqualTypeStructures);
        for (int i = 0; i < argumentCount; i++) {
            TypeArgument argument = typeSystemContext.getArgument(areEqualTypeStructures, i);
            TypeArgument argument2 = typeSystemContext.getArgument(other, i);
            // A star on one side only means no match. Two stars match without comparing variance
            // or type, while non-star arguments must agree on variance and then recurse.
            if (typeSystemContext.isStarProjection(argument) != typeSystemContext.isStarProjection(argument2)) {
                return false;
            }
            if (!typeSystemContext.isStarProjection(argument)) {
                if (typeSystemContext.getVariance(argument) != typeSystemContext.getVariance(argument2)) {
                    return false;
                }
                if (!isSameTypeArgument(typeSystemContext, typeSystemContext.getType(argument), typeSystemContext.getType(argument2))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final boolean isSameTypeArgument(TypeContext typeSystemContext, KotlinType areEqualTypeArguments, KotlinType other) {
        // Reference equality answers at once. Otherwise both sides must be simple types, compared
        // structurally, or both flexible types with equal lower and equal upper bounds. A simple
        // type against a flexible one is false.
        if (areEqualTypeArguments == other) {
            return true;
        }
        SimpleType simpleType0 = typeSystemContext.asSimpleType(areEqualTypeArguments);
        SimpleType simpleType01 = typeSystemContext.asSimpleType(other);
        if (simpleType0 != null && simpleType01 != null) {
            return isSameTypeStructure(typeSystemContext, simpleType0, simpleType01);
        }
        FlexibleType flexibleType0 = typeSystemContext.asFlexibleType(areEqualTypeArguments);
        FlexibleType flexibleType01 = typeSystemContext.asFlexibleType(other);
        return flexibleType0 != null && flexibleType01 != null && isSameTypeStructure(typeSystemContext, typeSystemContext.getLowerBound(flexibleType0), typeSystemContext.getLowerBound(flexibleType01)) && isSameTypeStructure(typeSystemContext, typeSystemContext.getUpperBound(flexibleType0), typeSystemContext.getUpperBound(flexibleType01));
    }

    @Override // format.EscapeFormatter
    public void escape(String value, StringBuffer sb, char escape, int hex) {
        sb.append("\\");
        sb.append(escape);
    }
}
