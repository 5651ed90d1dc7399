/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.ad.entity;

public class AdSize {
}
