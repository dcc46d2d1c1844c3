package com.calnoto.consumer.data.analytics.galileo

import cg.k_2
import cg.p_2
import cg.u_2
import cg.x_2
import dg.b_2

public class GalileoEventNativeJsonAdapter(moshi: x_2) : k_2<GalileoEventNative>()
    {
  private val options: p_2.a_2 = p_2.a_2.a("action", "value")

  private val stringAdapter: k_2<String> = moshi.d(String::class.java, emptySet(), "action")

  public override fun a(reader: p_2): GalileoEventNative {
    var action: String? = null
    var value: String? = null
    reader.b()
    while (reader.hasNext()) {
      when (reader.E(options)) {
        // A JSON null for a known field fails right away instead of being stored as a missing
        // value.
        0 -> action = stringAdapter.a(reader) ?: throw b_2.l("action", "action", reader)
        1 -> value = stringAdapter.a(reader) ?: throw b_2.l("value__", "value", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.I()
          // After I() the unknown name is consumed, and skipValue drops its value, so unrelated
          // fields don't stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.e()
    // A field that never appeared is reported here, after the whole object has been read.
    return GalileoEventNative(
        action = action ?: throw b_2.f("action", "action", reader),
        value = value ?: throw b_2.f("value__", "value", reader)
    )
  }

  public override fun e(writer: u_2, value: GalileoEventNative?) {
    // This adapter never writes null; nullable output needs the nullSafe wrapper named in the
    // message.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.s("action")
    stringAdapter.e(writer, value.action)
    writer.s("value")
    stringAdapter.e(writer, value.value)
    writer.f()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("GalileoEventNative").append(')') }
}
