/*
 * Called after a choice is stored under a tag, to refresh the screen.
 */
package menu

interface UpdateView {
    fun update(tag: String)
}
