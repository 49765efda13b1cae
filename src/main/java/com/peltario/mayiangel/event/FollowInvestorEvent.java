package com.peltario.mayiangel.event;

/**
 * The server accepted a follow or unfollow of the chat peer.
 */
public class FollowInvestorEvent {
}
