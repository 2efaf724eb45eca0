/*
 * Keeps one choice per tag. A later select replaces it, and getChoice gives null when there is
 * none.
 */
package usecase

import javax.inject.*

@Singleton
class BranchUseCase @Inject constructor() {
    private val choices = HashMap<String, Any>()

    fun select(tag: String, choice: Any) = choices.put(tag, choice)
    fun getChoice(tag: String) = choices[tag]
    fun reset(tag: String) = choices.remove(tag)
}
