@file:JvmName("d_2")

package qk

import cl.l_2
import dl.b0_2
import dl.e0_2
import dl.i1_2
import dl.w0_2
import dl.y
import dl.y0
import dl.z0_2
import pj.h_2

/**
 * Returns a captured projection when the projection kind differs from the variance of [typeParameter];
 * otherwise returns this projection or a plain one of the same type.
 */
internal fun w0_2.createCapturedIfNeeded(typeParameter: oj.w0_2?): w0_2 {
    // Nothing to capture without a type parameter, or when the projection is invariant.
    if (typeParameter == null || b() == i1_2.INVARIANT) return this

    // A projection whose kind already matches the parameter's variance stays uncaptured; c() picks
    // a lazily computed type over the direct one.
    if (typeParameter.o() == b()) {
        return if (c()) {
            val storageManager: l_2 = cl.e_2.e
            y0(e0_2(storageManager) { type })
        } else {
            y0(type)
        }
    }

    // Every other mismatch is wrapped as a captured type.
    return y0(a_2(this, c_2(this), false, h_2.a_2.b))
}

fun b0_2.b(): Boolean = U0() is b_2

/**
 * Wraps the substitution so that each argument is captured against its type parameter.
 */
fun z0_2.c(isCaptured: Boolean = true): z0_2 {
    if (this is y) {
        val typeParameters = this.b
        val arguments = this.c.zip(typeParameters).map {
            it.first.createCapturedIfNeeded(it.second)
        }.toTypedArray()
        return y(typeParameters, arguments, isCaptured)
    }
    return e_2(this, isCaptured)
}
