/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp;

public class NewxpConstants {
}
