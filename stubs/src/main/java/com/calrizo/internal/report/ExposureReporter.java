/** Stand-in for calrizo ad SDK: TODO. */
package com.calrizo.internal.report;

public class ExposureReporter {
}
