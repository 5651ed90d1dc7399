/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.internal.model;

public class AdLoadParams {
}
