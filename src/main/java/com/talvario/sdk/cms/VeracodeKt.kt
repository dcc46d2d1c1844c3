/*
 * Replaces every newline and carriage return with an underscore, and passes null through.
 */
@file:JvmName("VeracodeKt")

package com.talvario.sdk.cms

fun stripCrlf(value: String?): String? {
    return  value?.replace('\n', '_')?.replace('\r', '_')
}
