/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp.res;

public class Layouts {
}
