package com.peltario.mayiangel.event;

/**
 * The user's introduction was saved.
 */
public class UserIntroductionCompletedEvent {
}
