/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.internal.data;

public class AdInfoData {
}
