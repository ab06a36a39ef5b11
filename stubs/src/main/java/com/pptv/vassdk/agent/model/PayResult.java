// Stand-in for the PPTV game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.pptv.vassdk.agent.model;

public class PayResult {
}
