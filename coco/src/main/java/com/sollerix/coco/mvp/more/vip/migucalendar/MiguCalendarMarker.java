/*
 * Package-private interface with no members, so implementing it adds no methods.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

interface MiguCalendarMarker {
}
