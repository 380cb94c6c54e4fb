/*
 * Keeps a single position and edge state in a PreferenceItem: recordPosState overwrites it,
 * getPosState reads it back, and clearRecordPos writes an all-sentinel record that isVailed
 * reports as false.
 */
package com.ss.android.ugc.flameapi.util

import com.ss.android.ugc.core.config.PreferenceItem

/**
 * Records the last position and edge state under "flame_video_record_location".
 * */
object FlameRecordStore{

    val recordLocal = PreferenceItem(
        "flame_video_record_location",
        FlameRecordStore.FlameRecordPos()
    )

    @JvmStatic
    fun recordPosState(x:Int,y:Int,edgeViewState:Int){
        recordLocal.setValue(FlameRecordPos(x,y,edgeViewState))
    }

    @JvmStatic
    fun getPosState():FlameRecordPos{
        return recordLocal.value
    }

    @JvmStatic
    fun clearRecordPos(){
        recordLocal.setValue(FlameRecordPos())
    }

    class FlameRecordPos(var x:Int = INVAILED_CODE,var y:Int= INVAILED_CODE,var edgeState:Int= INVAILED_CODE){
        fun isVailed():Boolean{
            // One coordinate still at the sentinel is enough to make the record invalid, for
            // example (10, -1, 2).
            return (edgeState!= INVAILED_CODE && x!= INVAILED_CODE && y!= INVAILED_CODE)
        }

        companion object{
            @JvmStatic
            var INVAILED_CODE = -1
        }
    }
}
