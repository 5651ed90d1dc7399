/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.internal.resource;

public class ResIds {
}
