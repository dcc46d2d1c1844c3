/*
 * Abstract BaseCommand subtype with no members of its own, used by DeepLinkViewModel as its effect
 * type.
 */
package app.main

import app.command.BaseCommand

public abstract class ViewEffect: BaseCommand() {

}
