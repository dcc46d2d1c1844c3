/*
 * A predicate whose kind selects the test: kind 0 asks JsonUtils.isNonEmptyArray about the value,
 * and any other kind asks PushMessageParser.isGoogleSender about a string. The two shared
 * instances cover both cases.
 */
package com.zenrolix.androidsdk.internal;

import java.util.function.Predicate;

public final  class ObjectFilter implements Predicate {
   public static final ObjectFilter objectFilter;
   public static final ObjectFilter stringFilter;
   public final int kind;
   static {
      objectFilter = new ObjectFilter(0);
      stringFilter = new ObjectFilter(1);
   }
   public ObjectFilter(int kind) {
      this.kind = kind;
   }
   public final boolean test(Object value) {
      switch(this.kind) {
      case 0:
    	  return JsonUtils.isNonEmptyArray((com.google.gson.f_2)value);
      default:
    	  return PushMessageParser.isGoogleSender((String)value);
      }
   }
}
