package app.chat;

import com.calnoto.consumer.data.remoteconfig.ChatConfiguration;

import coroutines.Continuation;
import flow.StateFlow;
import app.remoteconfig.LandingDataSource;

/**
 * Chat state and session factory; fetchConfiguration suspends while reading remote config.
 */
public interface ChatRepository {
    
    StateFlow<Boolean> observeChatActive();
    
    ChatSession createSession(boolean autoLoad);
    
    Object fetchConfiguration(LandingDataSource remoteConfigRepo, Continuation<? super ChatConfiguration> continuation);
    
    void clearSession();
    
    void setCurrentPage(String currentPage);
    
}
