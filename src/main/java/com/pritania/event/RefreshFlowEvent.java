package com.pritania.event;

/**
 * 刷新信息流
 */
public class RefreshFlowEvent {
}
