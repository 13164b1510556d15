package app.di2

class FrameCodec(val kind: Int) {

    fun matchesMarker(marker: Byte): Boolean =
        when (kind) {
            3 -> marker == 0xF9.toByte()
            else -> marker == 0xFD.toByte()
        }

    companion object {
        // Big-endian int stored in the four bytes after the marker at offset.
        fun readInt(offset: Int, bytes: ByteArray): Int =
            ((bytes[offset + 4].toInt() and 0xFF) +
                ((bytes[offset + 3].toInt() and 0xFF) shl 8) +
                ((bytes[offset + 2].toInt() and 0xFF) shl 16) +
                (bytes[offset + 1].toInt() shl 24))

        // Marker byte followed by the big-endian value.
        fun encodeFrame(value: Int): ByteArray =
            byteArrayOf(
                0xFD.toByte(),
                (value ushr 24).toByte(),
                (value ushr 16).toByte(),
                (value ushr 8).toByte(),
                value.toByte()
            )
    }
}
