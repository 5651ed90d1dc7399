/*
 * Common Serializable supertype that lets department and user entries share one list.
 */
package com.sollerix.coco.landray.companystructure;

import java.io.Serializable;

public class LandrayStructureListBase implements Serializable {
}
