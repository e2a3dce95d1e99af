/*
 * Defines integer store codes, kept only at source level, for annotated values.
 */
package com.brivotra.appratedialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StoreType {

  int GOOGLEPLAY = 0;
  int CAFE_BAZZAR = 2;
}
