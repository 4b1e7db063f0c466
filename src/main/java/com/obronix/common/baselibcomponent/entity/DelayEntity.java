/*
 * Wraps a payload with a deadline for use wherever java.util.concurrent.Delayed is expected. The
 * deadline is startTime plus delayTime; getDelay converts the remaining milliseconds into the
 * caller's unit, and compareTo orders entries by deadline.
 */
package com.obronix.common.baselibcomponent.entity;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayEntity<T> implements Delayed {
    public long delayTime;
    public long startTime;
    public T entity;
    public String name;

    public DelayEntity(T entity) {
        this.entity = entity;
    }

    private long getTargetTime(){
        return startTime+delayTime;
    }

    @Override
    public long getDelay(@NonNull TimeUnit unit) {
        return unit.convert(getDurTime(),TimeUnit.MILLISECONDS);
    }

    @Override
    public int compareTo(@NonNull Delayed delayed) {
        DelayEntity<T> tempEntity = (DelayEntity<T>) delayed;
        if ((getTargetTime()) < (tempEntity.getTargetTime())) {
            return -1;
        }
        if ((getTargetTime()) > (tempEntity.getTargetTime())) {
            return 1;
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    public long getDurTime(){
        return getTargetTime() -System.currentTimeMillis();
    }

    public T getRealData() {
        Log.d("xiaoming","name = "+name);
        return entity;
    }

    /**
     * Must be called before the entity is queued, because it stamps startTime with the current
     * clock. For example, a delay of 500 set at clock 1000 gives a deadline of 1500, so getDurTime
     * returns 200 at clock 1300.
     */
    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        this.startTime = System.currentTimeMillis();
    }


    public void setName(String name) {
        this.name = name;
    }
}
