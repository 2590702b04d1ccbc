package channel

/** Device makers the start flow tells apart, with the value Build.MANUFACTURER reports for each. */
object Manufacturers {
    enum class Brand(val value: String) {
        HONOR("HONOR"),
        HUAWEI("HUAWEI"),
        VIVO("vivo"),
        OPPO("OPPO")
    }
}
