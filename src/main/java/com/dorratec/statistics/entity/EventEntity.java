package com.dorratec.statistics.entity;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;

import app.device2.DeviceInfo2;

@Entity
@TypeConverters(MapConverter.class)
public class EventEntity extends BaseEventEntity {
    /**
     * Stays 0 until Room inserts the row; Room treats 0 as unset and assigns the next id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 事件类型 String
     */
    @SerializedName("event_type")
    @ColumnInfo(name = "event_type")
    private String eventType;

    /**
     * 参数集合 Map<String, String>
     */
    private final HashMap<String, String> stringParameterMap;

    @NonNull
    private String timeAt2;

    private String timeAt3;

    /**
     * 参数集合 Map<String, Integer>
     */
    private final HashMap<String, Integer> integerParameterMap;

    @Ignore
    public EventEntity() {
        this.stringParameterMap = new HashMap<>();
        this.integerParameterMap = new HashMap<>();
        this.timeAt2 = DeviceInfo2.formatTime(System.currentTimeMillis());
    }

    /**
     * The parameter names match the map fields so Room can bind the stored maps to them; timeAt2
     * is left for Room to set from its column.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public EventEntity(HashMap<String, String> stringParameterMap,
                       HashMap<String, Integer> integerParameterMap) {
        this.stringParameterMap = stringParameterMap;
        this.integerParameterMap = integerParameterMap;
    }

    /**
     * Produces a JSON array with one flat object per event.
     */
    @NonNull
    public static String toJson(List<EventEntity> eventResults) {
        return new GsonBuilder()
                .registerTypeAdapter(EventEntity.class, new EventEntityJsonSerializer())
                .create()
                .toJson(eventResults);
    }

    /**
     * Putting an existing key replaces its value. A key that is also in the string map ends up
     * with the integer value in the toJson output.
     */
    public void addIntegerParams(String key, Integer value) {
        integerParameterMap.put(key, value);
    }

    public void addStringParams(String key, String value) {
        stringParameterMap.put(key, value);
    }

    public String getEventType() {
        return eventType;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns the live map itself, so changes made through it change the entity.
     */
    public HashMap<String, Integer> getIntegerParameterMap() {
        return integerParameterMap;
    }

    public HashMap<String, String> getStringParameterMap() {
        return stringParameterMap;
    }

    @NonNull
    public String getTimeAt2() {
        return timeAt2;
    }

    public String getTimeAt3() {
        return timeAt3;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimeAt2(@NonNull String timeAt2) {
        this.timeAt2 = timeAt2;
    }

    public void setTimeAt3(String timeAt3) {
        this.timeAt3 = timeAt3;
    }
}
