/*
 * Holds fixed recording settings, a save directory and a maximum duration, copied from a builder
 * whose setters return the builder so calls can be chained before build().
 */
package com.ss.android.ugc.core.audio

class RecordConfig(builder: RecordConfigBuilder) {
    var saveDir: String? = ""
        private set
    var maxDuration = 0L
        private set

    init {
        saveDir = builder.saveDir
        maxDuration = builder.maxDuration
    }

    class RecordConfigBuilder {
        var saveDir: String? = null
            private set
        var maxDuration = 0L
            private set

        /**
         * Fields that were never set keep the builder defaults: null saveDir and 0 maxDuration.
         */
        fun build(): RecordConfig {
            return RecordConfig(this)
        }

        fun maxDuration(max: Long): RecordConfigBuilder {
            this.maxDuration = max
            return this
        }

        fun saveDir(saveDir: String): RecordConfigBuilder {
            this.saveDir = saveDir
            return this
        }
    }
}
