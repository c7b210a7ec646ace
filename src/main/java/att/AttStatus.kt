/*
 * AttManager takes one from the services; AttTest lists its rules for each value.
 */
package att

enum class AttStatus {
	NOT_REQUIRED,
	NOT_DETERMINED,
	AUTHORIZED,
	DENIED,
	RESTRICTED
}
