/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.internal.ad.view;

public class AdView {
}
