/*
 * Picker settings: result callback, GIF permission, count display, selection limit, ordering,
 * minimum video size.
 */
package app.media

class SelectConfig {
    //图片/视频选择结果的回调
    @JvmField var callback: ResultCallback? = null

    //是否允许gif图片出现到结果中
    @JvmField var isAllowGif = false

    //是否需要显示选择了图片的数量
    var showOkText = false

    //限制最大选择的图片数量
    @JvmField var maxCount = 10

    //排序顺序
    @JvmField var sortOrder = 0

    //视频大小，小于这个数据将被过滤掉，大于0时生效
    @JvmField var minSize = 2
}
