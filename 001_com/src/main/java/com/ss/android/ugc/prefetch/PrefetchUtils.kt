/*
 * Provides helpers for the prefetch cache: directory and file creation, and file reads that
 * swallow exceptions, plus the MD5 key hashing.
 */
package com.ss.android.ugc.prefetch

import java.io.File
import java.io.FileReader
import java.math.BigInteger
import java.security.MessageDigest

internal fun File.createDirSelf() = safe {
    if (!exists()) {
        mkdirs()
    }
}

internal fun File.createFileSelf() = safe {
    if (!exists()) {
        createNewFile()
    }
}


internal inline fun Any.safe(block: () -> Unit) = try {
    block()
} catch (e: Exception) {
}


internal fun String.md5(): String =
    MessageDigest
        .getInstance("MD5")
        .digest(this.toByteArray())
        .let {
            // Signum 1 makes the digest read as a positive number. toString(16) drops leading zero
            // digits, so padStart restores them. For example, a digest starting with byte 0x0a
            // gives 31 hex characters, which become 32 after padding.
            BigInteger(1, it)
        }
        .toString(16)
        .padStart(32, '0')

/**
 * This returns null for a missing or unreadable file and for any exception during the read.
 */
internal fun File.safeContent(): String? = try {
    if (exists() and canRead()) {
        FileReader(this).use {
            it.readText()
        }
    } else {
        null
    }
} catch (e: Exception) {
    null
}
