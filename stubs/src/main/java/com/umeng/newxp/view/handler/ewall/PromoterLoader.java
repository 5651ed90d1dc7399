/** Stand-in for Umeng newxp promotion SDK: TODO. */
package com.umeng.newxp.view.handler.ewall;

public class PromoterLoader {
}
