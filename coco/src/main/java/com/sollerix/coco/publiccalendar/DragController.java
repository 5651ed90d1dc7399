package com.sollerix.coco.publiccalendar;

/**
 * Drag state of the followed list's edit mode. MyPublicActivity only declares a field of this
 * type; the row moves themselves go through FollowDragListener.
 */
class DragController {
}
