/*
 * Puts BaseLJavaBridge under this package name with no behaviour of its own.
 */
package com.welterex.sword;

import base.com.welterex.sword.BaseLJavaBridge;

public class LJavaBridge extends BaseLJavaBridge {
}
