/*
 * Captures the generic type ArrayList<TaskItem> so Gson can deserialize task lists.
 */
package com.sollerix.coco.punchtask;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TaskItemListToken extends TypeToken<ArrayList<TaskItem>> {}
