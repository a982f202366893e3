// Stand-in for UIL's DisplayImageOptions.Builder under its obfuscated name (core.e_2).
package com.nostra13.universalimageloader.core;

public class e_2 extends DisplayImageOptions.Builder {
}
