/*
 * Declares an empty final class with no members, state or behaviour.
 */
package tv.calsabex.amazontv.domain;

public final class GetChannels$ResponseValue$$ExternalSyntheticBackport0 {
}
