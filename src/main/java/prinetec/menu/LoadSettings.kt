@file:JvmName("LoadSettings")

package prinetec.menu

/** What the program's settings screen runs once its view is up (OnViewCreatedCoroutine): the screen's load event. */
suspend fun PrineTecViewModel.loadSettings() {
    OnViewCreatedCoroutine(this, null).invokeSuspend(Unit)
}
