/*
 * Lazily builds one shared factory that wires each repository to a fresh local and remote data
 * source. The constructor fetches the login, square and circle repository singletons and calls
 * init on each, in that order. The static getters go through getInstance, so whichever of them
 * runs first triggers that wiring. Calling CircleRepository's own getInstance before this factory
 * exists yields a repository whose sources are still null.
 */
package com.pelsaza.aisharecloud.data;

import com.pelsaza.aisharecloud.data.circle.CircleLocalDataSource;
import com.pelsaza.aisharecloud.data.circle.CircleRemoteDataSource;
import com.pelsaza.aisharecloud.data.circle.CircleRepository;
import com.pelsaza.aisharecloud.data.login.LoginUserLocalDataSource;
import com.pelsaza.aisharecloud.data.login.LoginUserRemoteDataSource;
import com.pelsaza.aisharecloud.data.login.LoginUserRepository;
import com.pelsaza.aisharecloud.data.square.SquareLocalDataSource;
import com.pelsaza.aisharecloud.data.square.SquareRemoteDataSource;
import com.pelsaza.aisharecloud.data.square.SquareUserRepository;

public class RepositoryFactory implements ClearAll {
    
    /**
     * Public, so it can be read or replaced directly, bypassing getInstance. Volatile, so the
     * double-checked getInstance never hands out a partly built factory.
     */
    public static volatile RepositoryFactory instance;
    private LoginUserRepository loginUserRepository;
    private SquareUserRepository squareUserRepository;
    private CircleRepository circleRepository;

    /**
     * The repositories are themselves singletons, so building a second factory with this public
     * constructor re-runs init on the same shared instances and swaps in new data sources.
     */
    public RepositoryFactory() {
        initLoginUser();
        initSquareUser();
        initCircle();
    }

    public static CircleRepository getCircleRepository() {
        return getInstance().circleRepository;
    }

    /**
     * The unlocked check skips the lock once the factory is built. The second check inside the
     * lock stops two threads that both saw null from each constructing a factory.
     */
    public static RepositoryFactory getInstance() {
        if (instance == null) {
            synchronized (RepositoryFactory.class) {
                if (instance == null) {
                    instance = new RepositoryFactory();
                }
            }
        }
        return instance;
    }

    public static LoginUserRepository getLoginUserRepository() {
        return getInstance().loginUserRepository;
    }

    public static SquareUserRepository getSquareUserRepository() {
        return getInstance().squareUserRepository;
    }

    private void initCircle() {
        circleRepository = CircleRepository.getInstance();
        circleRepository.init(new CircleLocalDataSource(), new CircleRemoteDataSource());
    }

    private void initLoginUser() {
        loginUserRepository = LoginUserRepository.getInstance();
        loginUserRepository.init(new LoginUserLocalDataSource(), new LoginUserRemoteDataSource());
    }

    private void initSquareUser() {
        squareUserRepository = SquareUserRepository.getInstance();
        squareUserRepository.init(new SquareLocalDataSource(), new SquareRemoteDataSource());
    }

    @Override
    public void clearAll() {
    }
}
