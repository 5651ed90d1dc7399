/*
 * Gson deserializer for Schedule. It binds the ordinary fields with a plain Gson, then parses an
 * optional "extend" string into the schedule's extension.
 */
package com.sollerix.android.calendar365.calendar;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class ScheduleDeserializer implements JsonDeserializer<Schedule>{
    @Override
    public Schedule deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        // A new Gson without this adapter registered is used, so the call binds fields directly
        // instead of calling this deserializer again.
        Schedule schedule = new Gson().fromJson(jsonElement, Schedule.class);

        JsonElement extensionNode = jsonElement.getAsJsonObject().get("extend");
        if(extensionNode != null && !extensionNode.isJsonNull()){
            // getAsString requires "extend" to be a JSON string; a nested object would throw here.
            String extensionString = extensionNode.getAsString();
            schedule.setExtension(extensionString);
        }

        return schedule;
    }
}
